#!/usr/bin/env bash
# Copies src/main/java into target/src-main, leaving out the first-commit files listed in
# build/not-compiled.txt (one path a line, relative to src/main/java; '#' starts a comment).
# javac, kotlinc and kapt all compile target/src-main, so the one list is honoured by all of them.
set -euo pipefail
base=$(cd "${1:-.}" && pwd)
src="$base/src/main/java"; out="$base/target/src-main"; list="$base/build/not-compiled.txt"
mkdir -p "$out"
# keep timestamps so that incremental builds see unchanged files as unchanged
(cd "$src" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' | sort) > "$base/target/src-all.txt"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' "$list" | sort -u > "$base/target/src-excluded.txt"
comm -23 "$base/target/src-all.txt" "$base/target/src-excluded.txt" > "$base/target/src-included.txt"
# drop files no longer wanted, then copy the rest
(cd "$out" && find . -type f | sed 's#^\./##' | sort) | comm -23 - "$base/target/src-included.txt" | (cd "$out" && xargs -r rm -f)
(cd "$src" && xargs -a "$base/target/src-included.txt" cp --parents -p -u -t "$out")
echo "filter-sources.sh: $(wc -l < "$base/target/src-included.txt") sources compiled, $(wc -l < "$base/target/src-excluded.txt") left out (build/not-compiled.txt)"
