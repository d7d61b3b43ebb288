package com.obdelia.server;

/** Endpoints for the bookshelf and reading history (issue: bookshelf). */
class ShelfEndpoints {

    static void register(LocalServer s) {
    }
}
