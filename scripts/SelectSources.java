// Single-file Java program (run as: java scripts/SelectSources.java <basedir>), phase generate-sources.
// Copies the sources that the build compiles into target/build-src, the folder that kotlinc and javac read:
//  - every file under src/main/java except those named in not-in-build.txt (one path a line, relative to
//    src/main/java, then a word on why) and the empty melon/mods/R$*.java that stand where the generated R goes;
//  - the Android-side stand-ins under stubs/android (see README).
import java.io.*;
import java.nio.file.*;
import java.util.*;

public class SelectSources {
  public static void main(String[] a) throws Exception {
    // a[0] is the project base directory; without an argument this throws
    // ArrayIndexOutOfBoundsException before anything is deleted.
    Path base = Paths.get(a[0]).toAbsolutePath();
    Path out = base.resolve("target/build-src");
    // The old output is wiped so files removed from the sources or newly listed do not linger;
    // reverse order deletes children before their now-empty folders.
    if (Files.exists(out)) {
      try (var w = Files.walk(out)) { w.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete()); }
    }
    Set<String> skip = new HashSet<>();
    Path list = base.resolve("not-in-build.txt");
    if (Files.exists(list)) {
      for (String line : Files.readAllLines(list)) {
        String t = line.trim();
        if (t.isEmpty() || t.startsWith("#")) continue;
        // Only the first whitespace-separated token is kept, so the reason written after the path
        // never affects matching.
        skip.add(t.split("\\s+")[0]);
      }
    }
    int n = copy(base.resolve("src/main/java"), out, skip);
    // Stubs are copied after the sources with REPLACE_EXISTING, so a stub at the same relative
    // path overwrites the source copy.
    n += copy(base.resolve("stubs/android"), out, Set.of());
    // The left-out figure counts list entries, not files actually skipped, so a stale entry still
    // adds one.
    System.out.println("[select-sources] " + n + " files into " + out + ", " + skip.size() + " left out");
  }

  static int copy(Path src, Path out, Set<String> skip) throws IOException {
    if (!Files.isDirectory(src)) return 0;
    int n = 0;
    try (var w = Files.walk(src)) {
      for (Path p : (Iterable<Path>) w.filter(Files::isRegularFile)::iterator) {
        // Backslashes become slashes so entries written with "/" also match on Windows.
        String rel = src.relativize(p).toString().replace(File.separatorChar, '/');
        if (!(rel.endsWith(".kt") || rel.endsWith(".java"))) continue;
        if (skip.contains(rel) || rel.matches("melon/mods/R\\$[a-z]+\\.java")) continue;
        Path dst = out.resolve(rel);
        Files.createDirectories(dst.getParent());
        Files.copy(p, dst, StandardCopyOption.REPLACE_EXISTING);
        n++;
      }
    }
    return n;
  }
}
