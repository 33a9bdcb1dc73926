package app.download;

/**
 * Supertype of KeyEventListener; its callers use no members of it, so it declares none.
 */
public interface Jl {
}
