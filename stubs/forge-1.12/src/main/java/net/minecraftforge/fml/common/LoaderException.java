// Stand-in for FML 1.12's LoaderException: loading the mods failed.
package net.minecraftforge.fml.common;

public class LoaderException extends RuntimeException {
    public LoaderException(String message) {
        super(message);
    }

    public LoaderException(String message, Throwable cause) {
        super(message, cause);
    }
}
