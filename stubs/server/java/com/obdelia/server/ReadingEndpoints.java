package com.obdelia.server;

/** Endpoints for book details, chapters, the novel reader and the cartoon screens. */
class ReadingEndpoints {

    static void register(LocalServer s) {
    }
}
