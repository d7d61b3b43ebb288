package com.obdelia.audio.model;

import com.obdelia.audio.contract.AudioChapterContract;

/**
 * 目录与购买章节的请求与播放页相同
 */
public class AudioChapterModel extends PlayAudioModel implements AudioChapterContract.Model {
}
