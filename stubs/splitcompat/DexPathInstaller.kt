// Stands in for Play Core SplitCompat's class-loader patcher (Play Core is not served): adds dex files and native library folders.
package splitcompat

import java.io.File

interface DexPathInstaller {
    fun installDexFiles(loader: ClassLoader?, dexDir: File?, optimizedDirectory: File?, files: Boolean): Boolean

    fun addLoaderPaths(classLoader: ClassLoader, files: HashSet<File>)
}
