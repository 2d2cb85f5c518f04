package com.music.four;

/**
 * Another name for RxSchedulers (io, mainThread, ioToMain, ...).
 */
public class SchedulerUtils extends RxSchedulers {
}
