#!/usr/bin/env bash
# Recomputes build/excluded-sources.txt: compiles (main and tests) from fresh classes, adds every source
# with an error to the list, and repeats until the build passes. Start from an empty list for the full
# picture (`: > build/excluded-sources.txt`); logs go to $1 (default target/fixpoint) .log.N.
set -u
cd "$(dirname "$0")/.."
L=${1:-target/fixpoint}
for i in $(seq 1 40); do
  rm -rf target/classes target/test-classes
  bash build/prepare.sh > $L.prep 2>&1 || { echo prep failed; exit 1; }
  mvn -B -o -q test-compile > $L.log 2>&1 && { echo "PASS after $i"; exit 0; }
  cp $L.log $L.log.$i
  grep -E "^\[ERROR\] (file://)?/.*target/src-(main|test)/" $L.log | sed -E 's|^\[ERROR\] (file://)?[^ ]*target/src-main/||; s|^\[ERROR\] (file://)?[^ ]*target/src-test/|test/|; s|[:\[].*||' | sort -u > $L.new
  n=$(wc -l < $L.new)
  echo "iter $i: $n files with errors"
  [ "$n" = 0 ] && { echo "no file errors"; tail -30 $L.log; exit 1; }
  cat $L.new >> build/excluded-sources.txt
  sort -u build/excluded-sources.txt -o build/excluded-sources.txt
done
