#!/usr/bin/env bash
# Starts the app the way a phone does: the local server, then the launcher activity under
# Robolectric, on into the home screen; prints what the screen shows and, where the machine can
# draw (x86_64), writes target/screenshot.png.
set -euo pipefail
cd "$(dirname "$0")"
mode=LEGACY
[ "$(uname -m)" = x86_64 ] && mode=NATIVE
mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Drobolectric.graphicsMode=$mode
