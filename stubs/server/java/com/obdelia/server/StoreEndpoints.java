package com.obdelia.server;

/** Endpoints for the book store, search, ranking and category library. */
class StoreEndpoints {

    static void register(LocalServer s) {
    }
}
