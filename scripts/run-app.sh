#!/bin/sh
# The start command: builds if needed, then runs the real app under Robolectric against the stub
# backend (started on a free port and stopped at the end). Each argument is a step by visible text:
#   tap:Text   type:Text   back
# Screenshots go to target/screenshots (or $SCREENSHOT_DIR); the texts on screen are printed.
set -e
cd "$(dirname "$0")/.."
[ -f target/cp-test.txt ] && [ -f target/test-classes/melon/mods/AppDriver.class ] || mvn -q test-compile
# --update=N (before the steps): the Play Store stand-in has version code N of the app out (stubs/playstore).
update=; case "$1" in --update=*) update="-Dplaystore.update.versionCode=${1#--update=}"; shift;; esac
exec java -Xmx3g --add-opens java.base/java.io=ALL-UNNAMED -Drobolectric.usePreinstrumentedJars=false -Djava.library.path=target/native \
  -Dscreenshot.dir="${SCREENSHOT_DIR:-target/screenshots}" $update \
  -cp "target/test-classes:target/classes:$(cat target/cp-test.txt)" \
  melon.mods.AppDriver "$@"
