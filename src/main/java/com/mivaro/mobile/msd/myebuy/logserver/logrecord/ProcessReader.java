package com.mivaro.mobile.msd.myebuy.logserver.logrecord;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

/**
 * Drains one output stream of a child process on its own thread, so the child never stalls on a
 * full pipe; with a list, each line read is kept in it.
 */
class ProcessReader extends Thread {

    private final InputStream stream;
    private final List<String> lines;

    ProcessReader(LogService service, InputStream stream) {
        this(service, stream, null);
    }

    ProcessReader(LogService service, InputStream stream, List<String> lines) {
        this.stream = stream;
        this.lines = lines;
    }

    @Override
    public void run() {
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                if (lines != null) {
                    synchronized (lines) {
                        lines.add(line);
                    }
                }
            }
        } catch (IOException e) {
            // the process went away
        } finally {
            try {
                reader.close();
            } catch (IOException e) {
                // nothing more to do
            }
        }
    }
}
