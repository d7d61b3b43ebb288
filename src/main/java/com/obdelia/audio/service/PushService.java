package com.obdelia.audio.service;

import cn.jpush.android.service.JCommonService;

/**
 * 推送服务
 */
public class PushService extends JCommonService {
}
