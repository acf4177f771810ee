/*
 * IOException for a write into a flat byte array that runs out of space. Its constructors either
 * build the message from position, limit and length or take the message directly.
 */
package ads.util;

import java.io.IOException;

public final class OutputSpaceException extends IOException {
    public OutputSpaceException(long position, long limit, int length, IndexOutOfBoundsException indexOutOfBoundsException) {
        // The detail names the position, limit and length after the fixed prefix, and the
        // IndexOutOfBoundsException is kept as the cause.
        super(ResourceUtils.concat("CodedOutputStream was writing to a flat byte array and ran out of space.: ", MessageFormatter.builder("Pos: ", ", limit: ", position).append(limit).append(", len: ").append(length).toString()), indexOutOfBoundsException);
    }

    public OutputSpaceException(IndexOutOfBoundsException indexOutOfBoundsException) {
        super("CodedOutputStream was writing to a flat byte array and ran out of space.", indexOutOfBoundsException);
    }

    public OutputSpaceException(String message) {
        super(message);
    }

    public OutputSpaceException(String message, Throwable cause) {
        super(message, cause);
    }
}
