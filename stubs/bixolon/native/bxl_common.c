/*
 * Stand-in for the Bixolon label printer SDK's native library (libbxl_common.so), which is not
 * served. The Java stand-in (com.bixolon.labelprinter) does the work; this empty library only lets
 * the app's System.loadLibrary("bxl_common") succeed. The build compiles it into target/native,
 * which surefire puts on java.library.path.
 */
