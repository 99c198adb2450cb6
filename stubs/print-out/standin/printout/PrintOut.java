/* The printer stand-ins' shared print-job keeper (used by stubs/gprinter, epson, bixolon, posprinter): keeps
 * each job sent under the folder named by the system property goretail.printOut (default
 * <java.io.tmpdir>/goretail-print), one file a job, named <yyyyMMdd-HHmmss-SSS>_<device>_<counter>.<ext>. */
package standin.printout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public final class PrintOut {
    private static final AtomicInteger COUNTER = new AtomicInteger();

    private PrintOut() {}

    public static File save(String device, byte[] data, String ext) throws IOException {
        String dir = System.getProperty("goretail.printOut");
        File folder = (dir == null || dir.isEmpty())
                ? new File(System.getProperty("java.io.tmpdir"), "goretail-print") : new File(dir);
        if (!folder.isDirectory() && !folder.mkdirs()) throw new IOException("cannot create " + folder);
        String name = new SimpleDateFormat("yyyyMMdd-HHmmss-SSS", Locale.US).format(new Date()) + "_"
                + device.replaceAll("[^A-Za-z0-9.-]", "-") + "_"
                + String.format(Locale.US, "%04d", COUNTER.incrementAndGet()) + "." + ext;
        File file = new File(folder, name);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        return file;
    }
}
