package com.obdelia.server;

/** Endpoints for the benefits tab, sign-in, tasks, gold, withdrawal and invites. */
class BenefitsEndpoints {

    static void register(LocalServer s) {
    }
}
