#!/usr/bin/env bash
# Build step (generate-test-resources): builds the JNI stand-in of the app's native library from stubs/.
set -euo pipefail
base=$1; target=$2; jh=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
mkdir -p "$target/native"
for c in "$base"/stubs/jni/*.c; do
  [ -e "$c" ] || continue
  gcc -shared -fPIC -O2 -I"$jh/include" -I"$jh/include/linux" -o "$target/native/lib$(basename "$c" .c).so" "$c"
done
