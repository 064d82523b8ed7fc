// Build step (run by pom.xml in generate-sources): links the app's resources with Debian's aapt 1.
// 1. unpacks each AAR of target/aars: classes into target/classes, res/ and assets/ into target/aar/<name>;
// 2. pins every resource name that res/ or a library defines to its id in the hand-kept R.java (public.xml);
// 3. runs aapt (R classes into target/generated-sources/r, the resource apk into target/resources.ap_);
// 4. aapt 1 needs attr as type 0x01 while R.java has anim 0x01 and attr 0x04: public.xml exchanges the two,
//    and this step exchanges them back in the generated R files and in the binary resources.
import java.io.*;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidRes {
    static Path base, target;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        String frameworkRes = args[1];
        target = Paths.get(args[2]).toAbsolutePath();
        Path aarDir = target.resolve("aar");
        boolean unpack = args.length < 4; // a fourth argument: link only, into that folder, with the AARs unpacked before
        Path out = unpack ? target : Paths.get(args[3]);
        List<String> resDirs = new ArrayList<>(), assetDirs = new ArrayList<>();
        Set<String> packages = new TreeSet<>();
        resDirs.add(base.resolve("src/main/res").toString());
        if (Files.isDirectory(base.resolve("src/main/assets"))) assetDirs.add(base.resolve("src/main/assets").toString());
        File[] aars = target.resolve("aars").toFile().listFiles((d, n) -> n.endsWith(".aar"));
        Arrays.sort(aars);
        for (File aar : aars) {
            String name = aar.getName().replace(".aar", "");
            Path dir = aarDir.resolve(name);
            if (unpack) unpackAar(aar, dir, target.resolve("classes"), target.resolve("aar-classes"));
            if (Files.isDirectory(dir.resolve("res"))) resDirs.add(dir.resolve("res").toString());
            if (Files.isDirectory(dir.resolve("assets"))) assetDirs.add(dir.resolve("assets").toString());
            Path rtxt = dir.resolve("R.txt");
            if (Files.exists(rtxt) && Files.size(rtxt) > 0) {
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
                if (m.find()) packages.add(m.group(1));
            }
        }
        Path pub = out.resolve("public-res");
        writePublic(base.resolve("src/main/java/com/elravan/cleanmaster/R.java"), resDirs, pub);
        resDirs.add(1, pub.toString());

        Path gen = out.resolve("generated-sources/r");
        deleteTree(gen);
        Files.createDirectories(gen);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-crunch",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", frameworkRes));
        for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
        for (String a : assetDirs) { cmd.add("-A"); cmd.add(a); }
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
        Path apk = out.resolve("resources.ap_");
        cmd.addAll(List.of("-J", gen.toString(), "-F", apk.toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        try (Stream<Path> files = Files.walk(gen)) {
            for (Path f : files.filter(f -> f.toString().endsWith(".java")).collect(Collectors.toList())) {
                Matcher m = Pattern.compile("0x7f0([14])([0-9a-f]{4})").matcher(Files.readString(f));
                StringBuilder sb = new StringBuilder();
                while (m.find()) m.appendReplacement(sb, "0x7f0" + (m.group(1).equals("1") ? "4" : "1") + m.group(2));
                m.appendTail(sb);
                Files.writeString(f, sb);
            }
        }
        swapApk(apk);
    }

    static void unpackAar(File aar, Path out, Path classes, Path aarClasses) throws IOException {
        deleteTree(out);
        try (ZipFile zip = new ZipFile(aar)) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    byte[] jar = zip.getInputStream(e).readAllBytes();
                    for (Path dest : List.of(classes, aarClasses)) unpackJar(jar, dest);
                } else if (n.startsWith("res/") || n.startsWith("assets/") || n.equals("R.txt") || n.equals("AndroidManifest.xml")) {
                    byte[] data = zip.getInputStream(e).readAllBytes();
                    if (n.startsWith("res/values") && n.endsWith(".xml")) data = fixValues(new String(data, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
                    Path f = out.resolve(n);
                    Files.createDirectories(f.getParent());
                    Files.write(f, data);
                }
            }
        }
    }

    static void unpackJar(byte[] jar, Path dest) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
                Path f = dest.resolve(e.getName());
                Files.createDirectories(f.getParent());
                Files.write(f, in.readAllBytes());
            }
        }
    }

    // aapt 1 reads neither <id name="x"/> nor a format= on an android: attr inside a declare-styleable
    static String fixValues(String xml) {
        xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        Matcher m = Pattern.compile("<attr [^>]*name=\"android:[^>]*>").matcher(xml);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(m.group().replaceAll("\\s+format=\"[^\"]*\"", "")));
        return m.appendTail(sb).toString();
    }

    static final Set<String> FILE_TYPES = Set.of("anim", "animator", "drawable", "font", "layout", "mipmap", "xml", "raw", "menu", "color", "interpolator");

    static void writePublic(Path rJava, List<String> resDirs, Path out) throws IOException {
        Set<String> defined = new HashSet<>();
        Pattern valuePat = Pattern.compile("<(string-array|integer-array|array|string|color|dimen|bool|integer|style|attr|declare-styleable|item|plurals|drawable|fraction)\\b([^>]*)>");
        Pattern namePat = Pattern.compile("\\bname=\"([^\"]+)\""), typePat = Pattern.compile("\\btype=\"([^\"]+)\"");
        for (String dir : resDirs) {
            File[] sub = new File(dir).listFiles(File::isDirectory);
            if (sub == null) continue;
            for (File d : sub) {
                String type = d.getName().split("-")[0];
                for (File f : Objects.requireNonNull(d.listFiles())) {
                    if (type.equals("values")) {
                        Matcher m = valuePat.matcher(Files.readString(f.toPath()));
                        while (m.find()) {
                            Matcher nm = namePat.matcher(m.group(2));
                            if (!nm.find() || nm.group(1).startsWith("android:")) continue;
                            String t = m.group(1);
                            if (t.equals("item")) { Matcher tm = typePat.matcher(m.group(2)); if (!tm.find()) continue; t = tm.group(1); }
                            if (t.endsWith("array")) t = "array";
                            if (t.equals("declare-styleable")) continue;
                            defined.add(t + "/" + nm.group(1).replace('.', '_'));
                        }
                    } else if (FILE_TYPES.contains(type)) {
                        defined.add(type + "/" + f.getName().replaceFirst("\\..*$", ""));
                    }
                }
            }
        }
        StringBuilder pub = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        StringBuilder ids = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        String src = Files.readString(rJava);
        Matcher cls = Pattern.compile("class (\\w+) \\{(.*?)private \\1\\(\\)", Pattern.DOTALL).matcher(src);
        while (cls.find()) {
            String type = cls.group(1);
            if (type.equals("styleable")) continue;
            Matcher f = Pattern.compile("int (\\w+) = (\\d+);").matcher(cls.group(2));
            while (f.find()) {
                String name = f.group(1);
                long id = Long.parseLong(f.group(2));
                if (type.equals("id")) ids.append("  <item type=\"id\" name=\"").append(name).append("\"/>\n");
                else if (!defined.contains(type + "/" + name)) continue;
                pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, name, swap(id)));
            }
        }
        deleteTree(out);
        Files.createDirectories(out.resolve("values"));
        Files.writeString(out.resolve("values/public.xml"), pub + "</resources>\n");
        Files.writeString(out.resolve("values/ids.xml"), ids + "</resources>\n");
    }

    static long swap(long id) {
        if ((id >>> 24) != 0x7f) return id;
        long t = (id >> 16) & 0xff;
        return t == 1 ? (id & 0xff00ffffL) | 0x40000 : t == 4 ? (id & 0xff00ffffL) | 0x10000 : id;
    }

    static void swapApk(Path apk) throws IOException {
        Path tmp = apk.resolveSibling("resources.ap_.tmp");
        try (ZipFile zip = new ZipFile(apk.toFile()); ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(tmp))) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                byte[] data = zip.getInputStream(e).readAllBytes();
                ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
                if (e.getName().equals("resources.arsc")) swapTable(b);
                else if (data.length > 8 && b.getInt(0) == 0x00080003) swapXml(b);
                ZipEntry n = new ZipEntry(e.getName());
                if (e.getMethod() == ZipEntry.STORED) {
                    CRC32 crc = new CRC32();
                    crc.update(data);
                    n.setMethod(ZipEntry.STORED);
                    n.setSize(data.length);
                    n.setCompressedSize(data.length);
                    n.setCrc(crc.getValue());
                }
                out.putNextEntry(n);
                out.write(data);
                out.closeEntry();
            }
        }
        Files.move(tmp, apk, StandardCopyOption.REPLACE_EXISTING);
    }

    static void mapInt(ByteBuffer b, int pos) { b.putInt(pos, (int) swap(b.getInt(pos) & 0xffffffffL)); }

    static void mapValue(ByteBuffer b, int pos) { // pos = start of a Res_value
        int type = b.get(pos + 3) & 0xff;
        if (type == 0x01 || type == 0x02 || type == 0x07 || type == 0x08) mapInt(b, pos + 4);
    }

    static void swapTable(ByteBuffer b) {
        int pos = b.getShort(2) & 0xffff;
        while (pos < b.limit()) {
            int type = b.getShort(pos) & 0xffff, size = b.getInt(pos + 4);
            if (type == 0x0200 && b.getInt(pos + 8) == 0x7f) swapPackage(b, pos);
            pos += size;
        }
    }

    static void swapPackage(ByteBuffer b, int pkg) {
        int typeStrings = pkg + b.getInt(pkg + 268);
        int offsets = typeStrings + (b.getShort(typeStrings + 2) & 0xffff);
        int o0 = b.getInt(offsets), o3 = b.getInt(offsets + 12);
        b.putInt(offsets, o3);
        b.putInt(offsets + 12, o0);
        int end = pkg + b.getInt(pkg + 4);
        for (int pos = pkg + (b.getShort(pkg + 2) & 0xffff); pos < end; pos += b.getInt(pos + 4)) {
            int type = b.getShort(pos) & 0xffff;
            if (type != 0x0201 && type != 0x0202) continue;
            int id = b.get(pos + 8) & 0xff;
            b.put(pos + 8, (byte) (id == 1 ? 4 : id == 4 ? 1 : id));
            if (type == 0x0202) continue;
            int count = b.getInt(pos + 12), entries = pos + b.getInt(pos + 16), offs = pos + (b.getShort(pos + 2) & 0xffff);
            for (int i = 0; i < count; i++) {
                int off = b.getInt(offs + 4 * i);
                if (off == -1) continue;
                int entry = entries + off, esize = b.getShort(entry) & 0xffff;
                if ((b.getShort(entry + 2) & 1) != 0) {
                    mapInt(b, entry + 8);
                    int n = b.getInt(entry + 12);
                    for (int k = 0; k < n; k++) {
                        int map = entry + esize + 12 * k;
                        mapInt(b, map);
                        mapValue(b, map + 4);
                    }
                } else mapValue(b, entry + esize);
            }
        }
    }

    static void swapXml(ByteBuffer b) {
        for (int pos = b.getShort(2) & 0xffff; pos < b.limit(); ) {
            int type = b.getShort(pos) & 0xffff, header = b.getShort(pos + 2) & 0xffff, size = b.getInt(pos + 4);
            if (type == 0x0180) {
                for (int i = pos + header; i < pos + size; i += 4) mapInt(b, i);
            } else if (type == 0x0102) {
                int ext = pos + header;
                int start = b.getShort(ext + 8) & 0xffff, asize = b.getShort(ext + 10) & 0xffff, count = b.getShort(ext + 12) & 0xffff;
                for (int i = 0; i < count; i++) mapValue(b, ext + start + i * asize + 12);
            } else if (type == 0x0104) {
                mapValue(b, pos + header + 4);
            }
            pos += size;
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
