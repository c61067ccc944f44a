#!/usr/bin/env bash
# mkcp.sh: writes $COORD/compile.cp (the app's compile class path, from a snapshot of $LEAD's
# android-libs and stubs classes), $COORD/kotlinc.cp (the Kotlin compiler) and $COORD/test.cp.
set -u
COORD=${COORD:-/tmp/coord}; LEAD=${LEAD:-/tmp/lead}; R=~/.m2/repository
mkdir -p $COORD/snap
(cd $LEAD/android-libs && mvn -q -o dependency:build-classpath -Dmdep.outputFile=$COORD/libs.cp >/dev/null 2>&1)
(cd $LEAD/app && mvn -q -o dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=$COORD/test.cp >/dev/null 2>&1)
AA=$(ls $R/org/robolectric/android-all/15-robolectric-14663667-2/*.jar)
echo "$COORD/snap/libs:$COORD/snap/stubs:$(cat $COORD/libs.cp):$AA:$R/org/jetbrains/kotlin/kotlin-parcelize-runtime/2.1.0/kotlin-parcelize-runtime-2.1.0.jar" > $COORD/compile.cp
K=$R/org/jetbrains/kotlin
echo "$K/kotlin-compiler-embeddable/2.1.0/kotlin-compiler-embeddable-2.1.0.jar:$K/kotlin-stdlib/2.1.0/kotlin-stdlib-2.1.0.jar:$K/kotlin-script-runtime/2.1.0/kotlin-script-runtime-2.1.0.jar:$K/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar:$K/kotlin-daemon-embeddable/2.1.0/kotlin-daemon-embeddable-2.1.0.jar:$R/org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar:$R/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.6.4/kotlinx-coroutines-core-jvm-1.6.4.jar:$R/org/jetbrains/annotations/13.0/annotations-13.0.jar" > $COORD/kotlinc.cp
