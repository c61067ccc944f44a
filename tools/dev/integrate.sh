#!/usr/bin/env bash
# integrate.sh: see README.md beside it.
set -u
COORD=${COORD:-/tmp/coord}; LEAD=${LEAD:-/tmp/lead}; here=$(cd "$(dirname "$0")" && pwd)
cd $LEAD
git checkout -q -f --detach main && git clean -q -fd -e target
echo "== at $(git log --oneline -1)"
mvn -B -q -o install -DskipTests -pl .,android-libs,stubs > $COORD/int-pre.log 2>&1 || { echo "libs/stubs FAILED"; grep -E "ERROR.*java" $COORD/int-pre.log | head -20; exit 1; }
mvn -B -q -o generate-sources -pl app > $COORD/int-gen.log 2>&1 || { echo "aapt FAILED"; grep -v "nothing matches" app/target/aapt-work/aapt.log | head -20; exit 1; }
rm -rf $COORD/snap.new && mkdir -p $COORD/snap.new && cp -r android-libs/target/classes $COORD/snap.new/libs && cp -r stubs/target/classes $COORD/snap.new/stubs && cp -r app/target/generated-sources/aapt $COORD/snap.new/R && rm -rf $COORD/snap && mv $COORD/snap.new $COORD/snap
COORD=$COORD LEAD=$LEAD bash $here/mkcp.sh
COORD=$COORD python3 $here/settle.py $LEAD ${SETTLE_ARGS:-} || exit 1
mvn -B -q -o test > $COORD/int-test.log 2>&1; rc=$?
grep -h "Tests run" app/target/surefire-reports/*.txt 2>/dev/null
echo "mvn test rc=$rc (log: $COORD/int-test.log)"
