/*
 * Each bind sets the name text and fetches a fresh star drawable. The name color and the star's
 * level both come from the row's position modulo 5. It then loads the cover picture, with one
 * placeholder shown while loading and on failure. Last, it fills three preview lines from the
 * first three tracks of item.getData(). Rows reach convert through BaseListAdapter, and this class
 * only binds them.
 */
package com.music.four;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.musicboxjp.free.music.download.music.player.R;

import java.util.List;

/**
 * Binds one hot-list row: the name, a star drawable and name color picked by level, the cover
 * picture, and up to three preview tracks.
 */
public class HotListAdapter extends BaseListAdapter<HotListItem, BaseViewHolder> {

    /**
     * Built once in the constructor and shared by every row. It colors the " - author" tail of
     * each preview line.
     */
    public final ForegroundColorSpan titleSpan;
    /**
     * Indexed by getItemPosition(item) % 5, so this array must keep at least five entries.
     */
    public int[] levelColors = {0xFFDC2323, 0xFF259186, 0xFFD41067, 0xFF366BB8, 0xFFDF571E};

    public HotListAdapter(Context context, int layoutId, List<HotListItem> list) {
        super(layoutId, list);
        titleSpan = new ForegroundColorSpan(ColorUtils.getColor(context, R.color.text_msg));
    }

    @Override
    public void convert(BaseViewHolder helper, HotListItem item) {
        // getData() must not be null, since every preview branch below calls size() on it.
        helper.setText(R.id.wb, item.getName());
        ImageView star = helper.getView(R.id.ku);
        // A new Drawable is fetched on each bind, so setting the level changes only this row's
        // instance.
        Drawable newStar = getContext().getDrawable(R.drawable.dq);
        // Level 7 gives 7 % 5 = 2, so the drawable level is 3 and the color index is 2.
        newStar.setLevel(getItemPosition(item) % 5 + 1);
        star.setImageDrawable(newStar);
        // Uses the same position as the star level, so the name color and the drawable level
        // always stay paired; the index is in 0..4.
        helper.setTextColor(R.id.wb, levelColors[getItemPosition(item) % 5]);
        ImageView img = helper.getView(R.id.lb);
        // ImageLoader keeps only the last request per ImageView, so a recycled row drops a late
        // cover meant for its previous item.
        ImageLoader.with(getContext()).load(item.getPic()).placeholder(R.drawable.en).error(R.drawable.en).into(img);
        // With fewer than three tracks, the remaining preview views are cleared, so a recycled row
        // shows no track of the item it showed before.
        if (item.getData().size() > 0) {
            // getTitle() must be non-null because its length sets the span start; a null author
            // only shows as the text null.
            SpannableString spannableString = new SpannableString(item.getData().get(0).getTitle() + " - " + item.getData().get(0).getAuthor());
            // The span starts at the end of the title, so only " - author" is colored. Title "Abc"
            // with author "Xy" gives "Abc - Xy", spanned from 3 to 8.
            spannableString.setSpan(titleSpan, item.getData().get(0).getTitle().length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            helper.setText(R.id.wc, spannableString);
        } else {
            helper.setText(R.id.wc, "");
        }

        // The second and third lines repeat the first line's pattern on wd and we with tracks 1
        // and 2. With exactly two tracks, only we is cleared.
        if (item.getData().size() > 1) {
            SpannableString spannableString = new SpannableString(item.getData().get(1).getTitle() + " - " + item.getData().get(1).getAuthor());
            spannableString.setSpan(titleSpan, item.getData().get(1).getTitle().length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            helper.setText(R.id.wd, spannableString);
        } else {
            helper.setText(R.id.wd, "");
        }
        // A list longer than three tracks shows only its first three.
        if (item.getData().size() > 2) {
            SpannableString spannableString = new SpannableString(item.getData().get(2).getTitle() + " - " + item.getData().get(2).getAuthor());
            spannableString.setSpan(titleSpan, item.getData().get(2).getTitle().length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.we, spannableString);
        } else {
            helper.setText(R.id.we, "");
        }
    }
}
