/*
 * Builds a lazy, ordered Stream of a BufferedReader's lines, reading each line only when the
 * stream asks for it. An anonymous iterator caches at most one read-ahead line in nextLine.
 * hasNext fills that cache, next hands the line out and clears it, and null from readLine marks
 * the end.
 */
package java.io;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.f_2;
import java.util.function.Consumer;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

public class DesugarBufferedReader {
    public static Stream<String> lines(final BufferedReader receiver) {
        Iterator<String> sl = new Iterator<String>() {
            String nextLine = null;

            @Override
            public final void forEachRemaining(Consumer consumer) {
                f_2.a(this, consumer);
            }

            @Override
            public boolean hasNext() {
                // A line already cached by an earlier hasNext must not be read again, or repeated
                // hasNext calls would skip lines.
                if (this.nextLine != null) {
                    return true;
                }
                try {
                    String readLine = receiver.readLine();
                    this.nextLine = readLine;
                    if (readLine == null) {
                        return false;
                    }
                    return true;
                } catch (IOException ioe) {
                    // IOException is checked and Iterator cannot throw it, so it is wrapped as
                    // UncheckedIOException and surfaces from the stream operation.
                    throw new UncheckedIOException(ioe);
                }
            }

            @Override
            public final void remove() {
                f_2.b(this);
            }

            @Override
            public String next() {
                if (this.nextLine != null || hasNext()) {
                    String line = this.nextLine;
                    this.nextLine = null;
                    return line;
                }
                throw new NoSuchElementException();
            }
        };
        return StreamSupport.stream(Spliterators.spliteratorUnknownSize(sl, Spliterator.ORDERED | Spliterator.NONNULL), false);
    }

    private DesugarBufferedReader() {
    }
}
