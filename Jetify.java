import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.*;
import java.io.File;
import java.util.*;

// Jetifies the given jars/aars in place, as android.enableJetifier=true does in Gradle builds.
class Jetify {
  @SuppressWarnings("deprecation")
  public static void main(String[] args) {
    Set<FileMapping> jobs = new HashSet<>();
    for (String f : args) jobs.add(new FileMapping(new File(f), new File(f)));
    Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null).transform2(jobs, true, false);
  }
}
