package com.obdelia.audio.bean;

/**
 * 猜你喜欢：与有声书列表同形的分页数据
 */
public class AudioYouLikeBean extends AudioBookListBean {
}
