#!/usr/bin/env bash
# Gathers the sources that are built into target/src-main: src/main/java and every stubs/<library>/
# (stubs/server is the backend stand-in, built as a test source), less the paths that
# src/build/exclude.txt lists (one path prefix a line, relative to src/main/java or stubs/; # comments).
# Usage: sources.sh <basedir> <build-dir>
set -euo pipefail
BASE=$1; OUT=$2/src-main
rm -rf "$OUT"; mkdir -p "$OUT"
grep -v -e '^\s*#' -e '^\s*$' "$BASE/src/build/exclude.txt" | sed 's/\s*$//' > "$2/exclude.list" || true
copy() { # <root>: copy each file under root whose path is not excluded
  (cd "$1" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' |
    awk -v list="$2/exclude.list" 'BEGIN { while ((getline l < list) > 0) ex[++n] = l }
      { for (i = 1; i <= n; i++) if (index($0, ex[i]) == 1) next; print }' |
    xargs -r -d '\n' cp --parents -t "$OUT")
}
copy "$BASE/src/main/java" "$2"
for d in "$BASE"/stubs/*/; do [ "$(basename "$d")" = server ] || copy "$d" "$2"; done
echo "sources.sh: $(find "$OUT" -type f | wc -l) source files, $(wc -l < "$2/exclude.list") excluded paths"
