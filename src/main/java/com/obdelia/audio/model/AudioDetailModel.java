package com.obdelia.audio.model;

import com.obdelia.audio.contract.AudioDetailContract;

/**
 * 详情与加入书架的请求与播放页相同
 */
public class AudioDetailModel extends PlayAudioModel implements AudioDetailContract.Model {
}
