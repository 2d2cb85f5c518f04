/*
 * Holds a name, two Property values, a SongListDao and a label, and builds a Pipeline from the DAO
 * and label at construction time. addFilters passes WhereConditions on to that pipeline and
 * returns this builder, so calls can be chained.
 */
package com.music.four;

public class PipelineBuilder<SRC, DST> {
    public final String name;
    public final Property tagConverter;
    public final SongListDao<DST, ?> adapter;
    public final Property config;
    public final String label;
    public final Pipeline<DST> pipeline;


    public PipelineBuilder(String name, Property tagConverter, SongListDao<DST, ?> adapter, Property config, String label) {
        this.name = name;
        this.tagConverter = tagConverter;
        this.adapter = adapter;
        this.config = config;
        this.label = label;
        this.pipeline = new Pipeline<>(adapter, label);
    }

    public PipelineBuilder<SRC, DST> addFilters(WhereCondition ie, WhereCondition... ies) {
        pipeline.addFilters(ie, ies);
        return this;
    }
}
