package com.music.four;

import java.util.Objects;

/** Simple static methods to be called at the start of your own methods to verify correct arguments
 */
public class Preconditions {


  /**
   * Throws IllegalStateException rather than NullPointerException, naming the class whose value
   * was not set; the name is only built on failure.
   */
  public static <T> void checkNotNullSet(T value, Class<T> clz) {
    if (value == null) {
      throw new IllegalStateException(clz.getCanonicalName() + " must be set");
    }
  }

    /**
     * Returns its argument, so a value can be checked and assigned in one expression; throws
     * NullPointerException on null.
     */
    public static <T> T requireNonNull(T t) {
        return Objects.requireNonNull(t);
    }

    /**
     * Checks that the specified object reference is not {@code null} and
     * throws a {@link NullPointerException} with the given message if it is.
     *
     * @param t        the reference to check
     * @param message detail message to be used in the event that a {@code
     *                NullPointerException} is thrown
     *
     * @return {@code t} if not {@code null}
     *
     * @throws NullPointerException if {@code t} is {@code null}
     */
    public static <T> T requireNonNullWithMessage(T t, String message) {
        return Objects.requireNonNull(t, message);
    }

    /** Same check as requireNonNull. */
    public static <T> T checkNotNull(T reference) {
        return requireNonNull(reference);
    }

    /** Same check as requireNonNullWithMessage. */
    public static <T> T checkNotNull(T reference, String errorMessage) {
        return requireNonNullWithMessage(reference, errorMessage);
    }

    /**
     * Same check as checkNotNullSet, under the name the components' builders use.
     */
    public static <T> void checkBuilderRequirement(T requirement, Class<T> clazz) {
        checkNotNullSet(requirement, clazz);
    }

}
