#!/usr/bin/env bash
# Fast compile check (see README.md beside it):
#   tools/dev/check.sh FILE...      (.kt and/or .java files, relative or absolute)
# Compiles the given files against the libraries, android-all, the stubs and R of the lead's last
# build and the app classes of its last settled compile ($COORD/classes), with the Java sources
# of src/main/java (STRICT=1: only those not on left-out.txt) and stubs on the source path.
# Prints the errors in the given files only (errors elsewhere are other people's), then OK or FAIL.
set -u
cd "$(dirname "$0")/../.."
C=${COORD:-/tmp/coord}; W=$(mktemp -d)
CP="$(cat $C/compile.cp):$C/classes/k:$C/classes/j"
R=$C/snap/R
files=(); for f in "$@"; do files+=("$(realpath "$f")"); done
kt=(); jv=(); for f in "${files[@]}"; do case $f in *.kt) kt+=("$f");; *.java) jv+=("$f");; esac; done
pat=$(printf '%s\n' "${files[@]}" | sed 's#[.[\*^$]#\\&#g' | paste -sd'|' -)
rc=0
SP=src/main/java
find src/main/java -name '*.java' | sort > $W/alljava
if [ "${STRICT:-0}" = 1 ]; then
  printf '%s\n' "${files[@]}" | sed "s#^$PWD/##" | sort -u > $W/given
  grep -v '^$' left-out.txt | sort -u | comm -23 - $W/given > $W/lo
  comm -23 $W/alljava $W/lo > $W/inbuild; mkdir -p $W/sp; xargs -a $W/inbuild cp --parents -t $W/sp
  SP=$W/sp/src/main/java; cp $W/inbuild $W/alljava
fi
if [ ${#kt[@]} -gt 0 ]; then
  sed "s#^#$PWD/#" $W/alljava > $W/javasrc
  find $R -name R.java >> $W/javasrc
  { printf "%s\n" -cp "$(cat $C/kotlinc.cp)" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -jvm-target 17 \
      -Xplugin=$HOME/.m2/repository/org/jetbrains/kotlin/kotlin-parcelize-compiler/2.1.0/kotlin-parcelize-compiler-2.1.0.jar \
      -cp "$CP" -d $W/k; printf '%s\n' "${kt[@]}"; cat $W/javasrc; } > $W/kargs
  java -Xmx4g @$W/kargs > $W/kout 2>&1; sed -i "s|^src/|$PWD/src/|" $W/kout
  grep -E "^($pat):[0-9]+:[0-9]+: error" $W/kout && rc=1
fi
if [ ${#jv[@]} -gt 0 ]; then
  javac -nowarn -proc:none -Xmaxerrs 100000 -encoding UTF-8 -implicit:none -cp "$CP:$W/k" \
    -sourcepath "$SP:stubs/src/main/java:$R" -d $W/j "${jv[@]}" > $W/jout 2>&1
  grep -A2 -E "^($pat):[0-9]+: error" $W/jout && rc=1
fi
rm -rf $W
[ $rc = 0 ] && echo OK || echo FAIL
exit $rc
