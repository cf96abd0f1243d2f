/*
 * Accepts a file only when its entire name matches the stored pattern, so cpu[0-9]+ accepts cpu12
 * but not cpufreq.
 */
package app.util2;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

public final class RegexFileFilter implements FileFilter {
    public final Pattern regex;

    public RegexFileFilter(Pattern regex) {
        this.regex = regex;
    }

    @Override
    public final boolean accept(File file) {
        return regex.matcher(file.getName()).matches();
    }
}
