#!/usr/bin/env bash
# Makes <out> a tree of symbolic links to every file under <src> (src/main/java or src/test/java),
# less the files that <left-out list> names (one path a line, relative to the project root, e.g.
# src/main/java/com/quadadex/Foo.kt; blank lines and lines starting with # are skipped).
# usage: source-tree.sh <src> <left-out list> <out>
set -euo pipefail
src=$(cd "$1" && pwd); list=$2; out=$3
prefix=$(echo "$src" | sed -E 's#.*/(src/[^/]+/[^/]+)$#\1#')/
rm -rf "$out"; mkdir -p "$out"
cd "$src"
find . -type f | sed 's#^\./##' | sort > "$out.all"
{ [ -f "$list" ] && sed -n "s#^$prefix##p" "$list" | sort -u || true; } > "$out.left"
comm -23 "$out.all" "$out.left" | while IFS= read -r f; do
  mkdir -p "$out/$(dirname "$f")"; ln -s "$src/$f" "$out/$f"
done
echo "source-tree: $(comm -23 "$out.all" "$out.left" | wc -l) of $(wc -l < "$out.all") files of $prefix in the build"
