# Keeps in a library's R.java only the fields its R.txt names (first file: R.txt, second: R.java).
# Comments are dropped; a field runs from its declaration to the line ending in ';'.
FNR == NR { keep[$2 "." $3] = 1; next }
incomment { if ($0 ~ /\*\//) incomment = 0; next }
/^[ \t]*\/\*/ { if ($0 !~ /\*\//) incomment = 1; next }
/^[ \t]*@Deprecated[ \t]*$/ { next }
skip { if ($0 ~ /;[ \t]*$/) skip = 0; next }
/public static final class [a-z_]+ *\{/ { match($0, /class [a-z_]+/); cls = substr($0, RSTART + 6, RLENGTH - 6); print; next }
/public static (final )?int(\[\])? [A-Za-z0-9_]+ *=/ {
  name = $0; sub(/^[ \t]*public static (final )?int(\[\])? /, "", name); sub(/ *=.*/, "", name)
  if ((cls "." name) in keep) print; else skip = ($0 !~ /;[ \t]*$/)
  if ((cls "." name) in keep && $0 !~ /;[ \t]*$/) printing = 1
  next
}
printing { print; if ($0 ~ /;[ \t]*$/) printing = 0; next }
{ print }
