package com.obdelia.server;

/** Endpoints for audio coins, VIP and payments. */
class PayEndpoints {

    static void register(LocalServer s) {
    }
}
