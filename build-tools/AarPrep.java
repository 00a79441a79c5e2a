// Build step run by exec-maven-plugin (JDK single-file program), before Kotlin and Java compile:
// 1. copies src/main/java to target/src/main, less the paths in build-tools/excluded-sources.txt (a line
//    "!path" keeps that path in);
// 2. unzips each AAR's classes.jar (and libs/*.jar) into target/classes or target/test-classes;
// 3. compiles the AARs' and the app's resources with aapt2 and links them into target/resources.ap_;
// 4. writes the app's R, com.renrivio.basic's R and one R per library package, compiled into target/classes.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.tools.*;

/**
 * Prepares an Android app for a plain JVM compile. main sets the shared root paths, mirrors the
 * source tree and unpacks library bytecode from the AARs. link then extracts AAR resources,
 * compiles them with aapt2 in parallel, links them with the app's resources, and finally writes
 * and compiles the R classes. base and target are the only shared state and must be set before any
 * other method runs. Most steps skip work already done by checking marker files or existing
 * outputs under target, so deleting one forces that step again; the app's own resources and all R
 * classes are rebuilt every run.
 */
public class AarPrep {
    static Path base, target;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        copySources();
        Path classes = Files.createDirectories(target.resolve("classes"));
        Path testClasses = Files.createDirectories(target.resolve("test-classes"));
        // Main AARs come first in every later list. A test AAR whose file name matches a main one
        // is dropped, so a library on both classpaths is unpacked once, into target/classes:
        // foo-1.0.aar in both aars/main and aars/test gives only classes output.
        List<Path> mainAars = list(target.resolve("aars/main")), testAars = new ArrayList<>();
        Set<String> mainNames = mainAars.stream().map(p -> p.getFileName().toString()).collect(Collectors.toSet());
        for (Path p : list(target.resolve("aars/test"))) if (!mainNames.contains(p.getFileName().toString())) testAars.add(p);
        for (Path aar : mainAars) unpackClasses(aar, classes);
        for (Path aar : testAars) unpackClasses(aar, testClasses);
        // Main-then-test order fixes the -R order given to aapt2 link, and it decides which R.txt
        // is kept when two AARs share a manifest package: the later one wins.
        List<Path> all = new ArrayList<>(mainAars);
        all.addAll(testAars);
        // Only the main output directory is passed, so R classes for test-only libraries also land
        // in target/classes.
        link(all, classes);
    }

    static List<Path> list(Path dir) throws IOException {
        // A missing aars folder counts as no AARs, not as an error.
        if (!Files.isDirectory(dir)) return new ArrayList<>();
        try (Stream<Path> s = Files.list(dir)) {
            // Files.list promises no order, so sorting makes overwrites and the aapt2 inputs
            // identical on every run.
            return s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
    }

    static void copySources() throws IOException {
        // Entries are trimmed, and blank lines and lines starting with # are ignored.
        List<String> excluded = Files.readAllLines(base.resolve("build-tools/excluded-sources.txt")).stream()
                .map(String::trim).filter(l -> !l.isEmpty() && !l.startsWith("#")).collect(Collectors.toList());
        Path from = base.resolve("src/main/java"), to = target.resolve("src/main");
        Set<Path> keep = new HashSet<>();
        try (Stream<Path> s = Files.walk(from)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                // Backslashes become slashes so the path can be matched against slash-separated
                // entries on any platform.
                String rel = from.relativize(f).toString().replace('\\', '/');
                // A file is skipped when some entry is a prefix of its relative path and no !entry
                // is. Matching is by plain string prefix: with com/a/ and !com/a/Keep.kt listed,
                // com/a/B.kt is skipped and com/a/Keep.kt copied, while an entry com/a without the
                // slash also catches com/ab/X.kt.
                if (excluded.stream().anyMatch(rel::startsWith) && excluded.stream().noneMatch(e -> e.startsWith("!") && rel.startsWith(e.substring(1)))) continue;
                Path out = to.resolve(rel);
                // Unchanged files are recorded before the up-to-date check, so the pruning pass
                // below keeps them.
                keep.add(out);
                // A copy counts as current when its modification time and size both match. This
                // works only because the copy below carries the source's time over with
                // COPY_ATTRIBUTES.
                if (Files.exists(out) && Files.getLastModifiedTime(out).equals(Files.getLastModifiedTime(f))
                        && Files.size(out) == Files.size(f)) continue;
                Files.createDirectories(out.getParent());
                Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
            }
        }
        // Removes any file under target/src/main that this run did not produce, such as a deleted
        // or newly excluded source, so the compilers never see it; empty folders stay.
        if (Files.isDirectory(to)) try (Stream<Path> s = Files.walk(to)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) if (!keep.contains(f)) Files.delete(f);
        }
    }

    /**
     * Drops the last four characters, the .aar suffix that list guarantees: foo-1.0.aar gives
     * foo-1.0.
     */
    static String stem(Path aar) {
        String n = aar.getFileName().toString();
        return n.substring(0, n.length() - 4);
    }

    static void unpackClasses(Path aar, Path into) throws IOException {
        // There is one empty stamp per destination and AAR, e.g. aar-stamps/classes/foo-1.0. While
        // it exists the AAR is not unpacked again, even if the AAR file changed.
        Path stamp = target.resolve("aar-stamps/" + into.getFileName() + "/" + stem(aar));
        if (Files.exists(stamp)) return;
        try (ZipFile z = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(z.entries())) {
                String n = e.getName();
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    // The nested jar is read straight from the outer entry's stream and is never
                    // written to disk.
                    try (ZipInputStream in = new ZipInputStream(z.getInputStream(e))) { unzip(in, into, stem(aar)); }
                }
            }
        }
        // The stamp is written only after every entry is unpacked, so a failure part way leaves no
        // stamp and the next run repeats this AAR.
        Files.createDirectories(stamp.getParent());
        Files.write(stamp, new byte[0]);
    }

    static void unzip(ZipInputStream in, Path into, String tag) throws IOException {
        for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
            String n = e.getName();
            // && binds tighter than ||. Directories are skipped, and so are META-INF entries,
            // except .kotlin_module files and service registrations.
            if (e.isDirectory() || n.startsWith("META-INF/") && !n.endsWith(".kotlin_module") && !n.startsWith("META-INF/services/")) continue;
            // Module files are moved into META-INF and prefixed with the AAR stem so that jars
            // with the same module name keep separate files: META-INF/core.kotlin_module from
            // foo-1.0 becomes META-INF/foo-1.0_core.kotlin_module.
            if (n.endsWith(".kotlin_module")) n = "META-INF/" + tag + "_" + Paths.get(n).getFileName();
            Path out = into.resolve(n);
            Files.createDirectories(out.getParent());
            // Several jars can register implementations of one service, so a second file of that
            // name is appended to the first rather than replacing it.
            if (n.startsWith("META-INF/services/") && Files.exists(out)) {
                Files.write(out, in.readAllBytes(), StandardOpenOption.APPEND);
            } else {
                // Any other clash is settled by the last jar written: zip entry order within an
                // AAR, then sorted AAR order across AARs.
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void run(List<String> cmd) throws IOException, InterruptedException {
        // Merging stderr into stdout and reading it all before waitFor drains the process through
        // one stream, so it cannot stall on a full pipe.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        // A non-zero exit fails the build with the command and its whole output. On success the
        // output is echoed, minus blank lines and Unknown chunk type lines.
        if (p.waitFor() != 0) throw new IOException(String.join(" ", cmd) + "\n" + out);
        for (String l : out.split("\n")) if (!l.isBlank() && !l.contains("Unknown chunk type")) System.out.println(l);
    }

    /**
     * Group 1 is the name and group 2 the body up to the closing tag. A body containing any <, or
     * a start tag with other attributes or spacing, is not matched.
     */
    static final Pattern MACRO = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");

    /** aapt2 of this Debian release does not know <macro>: put each macro's value where it is used. */
    static Path expandMacros(Path res, Path work) throws IOException {
        // Definitions from every values* folder share one map keyed by name, so a name defined
        // twice keeps whichever file the walk reaches last.
        Map<String, String> macros = new HashMap<>();
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
        for (Path f : files) if (f.toString().endsWith(".xml") && f.getParent().getFileName().toString().startsWith("values")) {
            Matcher m = MACRO.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2));
        }
        // With no definitions the original res folder is compiled as it is, and nothing is copied.
        if (macros.isEmpty()) return res;
        for (Path f : files) {
            Path out = work.resolve(res.relativize(f).toString());
            Files.createDirectories(out.getParent());
            // Only XML is rewritten; other files such as images are copied unchanged so the
            // expanded tree is complete.
            if (!f.toString().endsWith(".xml")) { Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING); continue; }
            String text = MACRO.matcher(Files.readString(f)).replaceAll("");
            // A reference is replaced only when a < or a double quote follows it, which marks the
            // end of element text or of an attribute value, so @macro/m never matches inside
            // @macro/mx. With m defined as @string/x, <item>@macro/m</item> becomes
            // <item>@string/x</item>.
            for (Map.Entry<String, String> e : macros.entrySet()) text = text.replace("@macro/" + e.getKey() + "<", e.getValue() + "<").replace("@macro/" + e.getKey() + "\"", e.getValue() + "\"");
            Files.writeString(out, text);
        }
        return work;
    }

    static void link(List<Path> aars, Path classes) throws Exception {
        Path aapt = Files.createDirectories(target.resolve("aapt2"));
        Path extracted = Files.createDirectories(target.resolve("aar-res"));
        // One thread per core lets the per-AAR aapt2 compiles run at once; link waits for all of
        // them below.
        ExecutorService pool = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
        List<Future<Path>> zips = new ArrayList<>();
        // Keyed by manifest package, in insertion order, for writeLibraryR. A later AAR with the
        // same package replaces the earlier path but keeps its position.
        Map<String, Path> rTxt = new LinkedHashMap<>();
        for (Path aar : aars) {
            Path dir = extracted.resolve(stem(aar));
            // The .done marker means each AAR stem is extracted once. It is written after the copy
            // loop, so an interrupted extraction is redone.
            if (!Files.exists(dir.resolve(".done"))) {
                try (ZipFile z = new ZipFile(aar.toFile())) {
                    for (ZipEntry e : Collections.list(z.entries())) {
                        String n = e.getName();
                        if (e.isDirectory() || !(n.startsWith("res/") || n.equals("R.txt") || n.equals("AndroidManifest.xml"))) continue;
                        Path out = dir.resolve(n);
                        Files.createDirectories(out.getParent());
                        try (InputStream in = z.getInputStream(e)) { Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING); }
                    }
                }
                // Creates the folder even when the AAR held none of those entries, so the marker
                // can still be written.
                Files.createDirectories(dir);
                Files.write(dir.resolve(".done"), new byte[0]);
            }
            // An AAR with a missing or empty R.txt gets no library R. Otherwise its manifest must
            // declare a package, or manifestPackage ends the build.
            if (Files.exists(dir.resolve("R.txt")) && Files.size(dir.resolve("R.txt")) > 0) rTxt.put(manifestPackage(dir.resolve("AndroidManifest.xml")), dir.resolve("R.txt"));
            if (!Files.isDirectory(dir.resolve("res"))) continue;
            Path zip = aapt.resolve(stem(aar) + ".zip");
            zips.add(pool.submit(() -> {
                // An existing zip is reused as it is, so changing an AAR's resources needs its zip
                // deleted. Macro expansion runs only when a compile actually happens.
                if (!Files.exists(zip)) run(List.of("aapt2", "compile", "--dir", expandMacros(dir.resolve("res"), dir.resolve("res-expanded")).toString(), "-o", zip.toString()));
                return zip;
            }));
        }
        Path appZip = aapt.resolve("app.zip");
        // The app's zip is deleted and compiled again on every run, so edits under src/main/res
        // always reach the link.
        Files.deleteIfExists(appZip);
        zips.add(pool.submit(() -> { run(List.of("aapt2", "compile", "--dir", base.resolve("src/main/res").toString(), "-o", appZip.toString())); return appZip; }));
        // --extra-packages makes aapt2 also write an R for com.renrivio.basic with the same ids
        // into the --java folder. --output-text-symbols writes target/R.txt, the id table that
        // writeLibraryR reads.
        List<String> cmd = new ArrayList<>(List.of("aapt2", "link", "-o", target.resolve("resources.ap_").toString(),
                "-I", frameworkApk().toString(), "--manifest", base.resolve("src/main/AndroidManifest.xml").toString(),
                "--auto-add-overlay", "--no-version-vectors", "--extra-packages", "com.renrivio.basic",
                "--java", target.resolve("generated-sources/r").toString(), "--output-text-symbols", target.resolve("R.txt").toString()));
        if (Files.isDirectory(base.resolve("src/main/assets"))) cmd.addAll(List.of("-A", base.resolve("src/main/assets").toString()));
        // Futures are read in submission order, so the -R list is the AARs in order with the app
        // last. A failed compile is rethrown here by get, and finally shuts the pool down so its
        // non-daemon threads do not keep the JVM alive.
        try { for (Future<Path> f : zips) { cmd.add("-R"); cmd.add(f.get().toString()); } } finally { pool.shutdown(); }
        // Runs after all compiles finish and before link writes fresh R files, so compileR never
        // picks up an R for a package that is gone.
        deleteTree(target.resolve("generated-sources/r"));
        run(cmd);
        // Both must follow link: writeLibraryR needs the R.txt that link writes, and compileR
        // compiles aapt2's R files together with the library ones.
        writeLibraryR(rTxt);
        compileR(classes);
    }

    static String manifestPackage(Path manifest) throws IOException {
        // Takes the first package attribute found by a text match, without parsing the XML.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        if (!m.find()) throw new IOException("no package in " + manifest);
        return m.group(1);
    }

    /** The AAR's APK framework resources: API 34's, from android-all 14 (aapt2 cannot read android-all 15's table). */
    static Path frameworkApk() throws IOException {
        Path apk = target.resolve("framework-res.apk");
        if (Files.exists(apk)) return apk;
        Path jar;
        // Uses the first jar in target/framework; if there is none, orElseThrow ends the build.
        try (Stream<Path> s = Files.list(target.resolve("framework"))) { jar = s.filter(p -> p.toString().endsWith(".jar")).findFirst().orElseThrow(); }
        try (ZipFile z = new ZipFile(jar.toFile()); ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(apk))) {
            for (String n : List.of("AndroidManifest.xml", "resources.arsc")) {
                byte[] data = z.getInputStream(z.getEntry(n)).readAllBytes();
                ZipEntry e = new ZipEntry(n);
                // A STORED entry must have its size and CRC set before putNextEntry or
                // ZipOutputStream rejects it, which is why each file is read whole first.
                e.setMethod(ZipEntry.STORED);
                e.setSize(data.length);
                CRC32 crc = new CRC32();
                crc.update(data);
                e.setCrc(crc.getValue());
                out.putNextEntry(e);
                out.write(data);
                out.closeEntry();
            }
        }
        return apk;
    }

    /** One R per library package, holding that library's symbols with the ids of the linked table. */
    static void writeLibraryR(Map<String, Path> rTxt) throws IOException {
        Map<String, String> ids = new HashMap<>();
        // Indexes the linked table by type and name. The split limit of 4 lets an array value keep
        // its spaces: int[] styleable Foo { 0x1, 0x2 } gives type styleable, name Foo and value {
        // 0x1, 0x2 }.
        for (String l : Files.readAllLines(target.resolve("R.txt"))) {
            String[] p = l.split(" ", 4);
            ids.put(p[1] + " " + p[2], l);
        }
        for (Map.Entry<String, Path> e : rTxt.entrySet()) {
            // The app's R and com.renrivio.basic's R come straight from aapt2's --java output, so
            // they are not written here.
            if (e.getKey().equals("com.renrivio") || e.getKey().equals("com.renrivio.basic")) continue;
            // TreeMap sorts the nested classes by type name so the output is stable. seen keeps
            // only the first line for a symbol a library lists twice.
            Map<String, List<String>> byType = new TreeMap<>();
            Set<String> seen = new HashSet<>();
            for (String l : Files.readAllLines(e.getValue())) {
                String[] p = l.split(" ", 4);
                if (p.length < 4) continue;
                // The id always comes from the linked table, not the library's own R.txt, so it
                // matches resources.ap_. A symbol the link did not produce is left out.
                String line = ids.get(p[1] + " " + p[2]);
                if (line == null || !seen.add(p[1] + " " + p[2])) continue;
                String[] q = line.split(" ", 4);
                // Array values become a Java initializer: the braces are stripped and put back
                // around the trimmed list.
                String value = q[0].equals("int[]") ? "{ " + q[3].replaceAll("[{}]", "").trim() + " }" : q[3];
                byType.computeIfAbsent(p[1], k -> new ArrayList<>()).add("    public static " + (q[0].equals("int[]") ? "final int[] " : "final int ") + q[2] + " = " + value + ";");
            }
            StringBuilder sb = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, List<String>> t : byType.entrySet()) {
                sb.append("  public static final class ").append(t.getKey()).append(" {\n");
                for (String f : t.getValue()) sb.append("  ").append(f).append('\n');
                sb.append("  }\n");
            }
            Path out = target.resolve("generated-sources/r/" + e.getKey().replace('.', '/') + "/R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, sb.append("}\n").toString());
        }
    }

    static void compileR(Path classes) throws IOException {
        List<File> files;
        try (Stream<Path> s = Files.walk(target.resolve("generated-sources/r"))) {
            files = s.filter(p -> p.toString().endsWith(".java")).map(Path::toFile).collect(Collectors.toList());
        }
        // Compiles in process with the JDK compiler, to Java 8 class files, directly into
        // target/classes; any error fails the build.
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        try (StandardJavaFileManager fm = javac.getStandardFileManager(null, null, null)) {
            boolean ok = javac.getTask(null, fm, null, List.of("--release", "8", "-nowarn", "-d", classes.toString()), null,
                    fm.getJavaFileObjectsFromFiles(files)).call();
            if (!ok) throw new IOException("R classes did not compile");
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts every path after its children, so files are deleted before the
            // folders that hold them. A missing folder is a no-op.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
