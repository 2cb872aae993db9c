#!/usr/bin/env bash
# Puts the classes of every AAR in the dependency graph on Maven's class paths.
# Run from the project root before `mvn test` (build.sh does both).
set -euo pipefail
cd "$(dirname "$0")/.."
MVN="mvn -B -q -Dstyle.color=never"
OUT=target/aar
mkdir -p "$OUT"
strip() { sed 's/\x1b\[[0-9;]*m//g' | tr -d '\r\n'; }
REPO=$($MVN help:evaluate -Dexpression=settings.localRepository -DforceStdout | strip)
[ "${1:-}" = res ] || ART=$($MVN help:evaluate -Dexpression=project.artifactId -DforceStdout -P '!aar-classpath' | strip)
case "$REPO" in /*) ;; *) echo "bad local repository path: $REPO" >&2; exit 1;; esac

if [ "${1:-}" != res ]; then   # `bash aar/prep.sh res`: only step 4 (after editing the manifest or res/)
# 1. collect the graph (collection only: it needs POMs, not the jars that AAR-only artifacts lack)
$MVN org.apache.maven.plugins:maven-dependency-plugin:3.8.1:tree -P '!aar-classpath' -DoutputFile="$OUT/tree.txt"
# 2. download every AAR of the graph
java aar/AarPrep.java fetchpom "$OUT/tree.txt" "$REPO" "$OUT/fetch-pom.xml"
$MVN -f "$OUT/fetch-pom.xml" org.apache.maven.plugins:maven-dependency-plugin:3.8.1:copy -Daar.dir="$PWD/$OUT/aars"
# 3. install classes.jar as g:a:v:jar, write R classes and the aggregator POMs
java aar/AarPrep.java install "$OUT/tree.txt" "$REPO" "$OUT/aars" "$OUT" "$ART-aar"
fi
# 4. a resource APK for Robolectric (aapt against Debian's framework-res.apk), checked against the committed R.java;
#    src/test/resources/com/android/tools/test_config.properties points Robolectric at both files.
#    The AARs' res folders are compiled too (LibRes in AarPrep.java), so the library R classes get aapt's real ids.
FW=/usr/share/android-framework-res/framework-res.apk
ALL="$REPO/org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar"
[ -f "$ALL" ] || $MVN dependency:get -Dartifact=org.robolectric:android-all:15-robolectric-14663667-2 -Dtransitive=false
java aar/AarPrep.java res "$OUT/aars" "$OUT" src/main/AndroidManifest.xml src/main/res "$FW" "$ALL" src/main/java
