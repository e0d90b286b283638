package com.meituan.metrics.sampler.cpu;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Below API 26: the process's share of all CPU time, from the jiffies in /proc/self/stat and
 * /proc/stat. The first read only sets the starting point and answers 0.
 */
final class ProcStatCpuCollector implements CpuCollector {

    private long lastTotal = -1;
    private long lastProcess = -1;

    @Override
    public double collect() throws IOException {
        String[] cpu = readLine("/proc/stat").trim().split("\\s+");
        long total = 0;
        for (int i = 1; i < cpu.length; i++) {
            total += Long.parseLong(cpu[i]);
        }
        String self = readLine("/proc/self/stat");
        // fields after the command name in parentheses: state is field 3, utime/stime fields 14/15
        String[] fields = self.substring(self.lastIndexOf(')') + 2).split("\\s+");
        long process = Long.parseLong(fields[11]) + Long.parseLong(fields[12]);
        double usage = 0;
        if (lastTotal >= 0 && total > lastTotal) {
            usage = (process - lastProcess) * 100.0 / (total - lastTotal);
        }
        lastTotal = total;
        lastProcess = process;
        return usage;
    }

    private static String readLine(String path) throws IOException {
        BufferedReader reader = new BufferedReader(new FileReader(path));
        try {
            String line = reader.readLine();
            if (line == null) {
                throw new IOException("empty " + path);
            }
            return line;
        } finally {
            reader.close();
        }
    }
}
