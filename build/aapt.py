#!/usr/bin/env python3
"""Compiles the app's and its libraries' resources with Debian's aapt (version 1).

Run by Maven at generate-sources, after the AARs are copied to target/aars. It puts each AAR's
classes on the class path (target/classes), makes the libraries' resources readable for aapt 1,
and writes R.java for the app and every library package plus the resource apk Robolectric loads.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
target = os.path.join(base, "target")
work = os.path.join(target, "aapt")
manifest = os.path.join(base, "src/main/AndroidManifest.xml")
framework = "/usr/share/android-framework-res/framework-res.apk"


def newer_sources(stamp):
    if not os.path.exists(stamp):
        return True
    t = os.path.getmtime(stamp)
    inputs = [manifest, __file__, os.path.join(base, "pom.xml")]
    for root in ("src/main/res", "src/main/assets"):
        inputs += glob.glob(os.path.join(base, root, "**/*"), recursive=True)
    return any(os.path.getmtime(p) > t for p in inputs)


def unpack(aar, out):
    """Extracts an AAR's res/ and classes; returns its package name."""
    with zipfile.ZipFile(aar) as z:
        names = z.namelist()
        for n in names:
            if n.startswith("res/"):
                z.extract(n, out)
        if "classes.jar" in names:
            with zipfile.ZipFile(z.open("classes.jar")) as classes:
                for n in classes.namelist():
                    # The R classes are generated anew for this build.
                    if re.search(r"(^|/)R(\$[^/]*)?\.class$", n) or n.endswith("/"):
                        continue
                    classes.extract(n, os.path.join(target, "classes"))
        m = re.search(rb'package="([^"]+)"', z.read("AndroidManifest.xml"))
        return m.group(1).decode()


def fix_values(text):
    macros = dict(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', text)

    def styleable(m):
        # Attr by attr: some libraries write a whole declare-styleable on one line.
        seen = set()

        def attr(a):
            name = re.search(r'name="([^"]+)"', a.group(0)).group(1)
            if name in seen:
                return ""
            seen.add(name)
            if name == "android:lStar":
                return a.group(0).replace("android:lStar", "android_lStar")
            if name.startswith("android:"):
                return re.sub(r'\s+format="[^"]*"', "", a.group(0))
            return a.group(0)

        return re.sub(r"<attr\b[^>]*?/>|<attr\b[^>]*>.*?</attr>", attr, m.group(0), flags=re.S)

    text = re.sub(r"<declare-styleable.*?</declare-styleable>", styleable, text, flags=re.S)
    text = re.sub(r'\n[^\n]*android:lStar[^\n]*', "", text)
    return text, macros


def fix_res(res):
    macros = {}
    for d in list(os.listdir(res)):
        v = re.search(r"-v(\d+)", d)
        if v and int(v.group(1)) >= 30:
            shutil.rmtree(os.path.join(res, d))
    for path in glob.glob(os.path.join(res, "values*", "*.xml")):
        with open(path, encoding="utf-8") as f:
            text, found = fix_values(f.read())
        macros.update(found)
        with open(path, "w", encoding="utf-8") as f:
            f.write(text)
    return macros


def apply_macros(res, macros):
    for path in glob.glob(os.path.join(res, "*", "*.xml")):
        with open(path, encoding="utf-8") as f:
            text = f.read()
        new = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], text)
        if not os.path.basename(os.path.dirname(path)).startswith("values"):
            new = new.replace('"@id/', '"@+id/')
            new = re.sub(r'\s+android:lStar="[^"]*"', "", new)
        if new != text:
            with open(path, "w", encoding="utf-8") as f:
                f.write(new)


def main():
    stamp = os.path.join(work, "stamp")
    if not newer_sources(stamp):
        return
    shutil.rmtree(work, ignore_errors=True)
    os.makedirs(work)
    extra = os.path.join(work, "extra", "values")
    os.makedirs(extra)
    with open(os.path.join(extra, "attrs.xml"), "w") as f:
        f.write('<resources><attr name="android_lStar" format="float|reference"/></resources>\n')
    packages, dirs, macros = [], [], {}
    for aar in sorted(glob.glob(os.path.join(target, "aars", "*.aar"))):
        out = os.path.join(work, os.path.basename(aar)[:-4])
        packages.append(unpack(aar, out))
        res = os.path.join(out, "res")
        if os.path.isdir(res):
            macros.update(fix_res(res))
            dirs.append(res)
    for res in dirs:
        apply_macros(res, macros)
    r_dir = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest,
           "-S", os.path.join(base, "src/main/res")]
    for res in dirs + [os.path.dirname(extra)]:
        cmd += ["-S", res]
    if os.path.isdir(os.path.join(base, "src/main/assets")):
        cmd += ["-A", os.path.join(base, "src/main/assets")]
    # The app's own code packages that name R without an import.
    packages += ["app", "app.purchase", "com.lanrarel.extras.premium"]
    cmd += ["--extra-packages", ":".join(sorted(set(packages))), "-I", framework,
            "-J", r_dir, "-F", os.path.join(target, "resources.ap_")]
    subprocess.run(cmd, check=True)
    open(stamp, "w").close()


if __name__ == "__main__":
    sys.exit(main())
