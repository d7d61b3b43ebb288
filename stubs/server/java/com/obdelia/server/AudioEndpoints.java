package com.obdelia.server;

/** Endpoints for audio books, their chapters and the player. */
class AudioEndpoints {

    static void register(LocalServer s) {
    }
}
