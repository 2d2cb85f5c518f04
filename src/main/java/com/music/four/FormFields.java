/*
 * Wraps okhttp3 multipart text fields. The shared DEFAULT instance's create and the static
 * Part.createFormData both build a MultipartBody.Part from a name and a value and hold it in
 * Part.part.
 */
package com.music.four;

import okhttp3.MultipartBody;

/**
 * Makes the form parts of multipart posts. A {@link Part} holds one okhttp3 MultipartBody.Part;
 * DEFAULT.create(name, value) and Part.createFormData(name, value) make the same text part.
 */
public class FormFields {
    public static final FormFields DEFAULT = new FormFields();

    public Part create(String name, String value) {
        return Part.createFormData(name, value);
    }

    public static final class Part {
        public final MultipartBody.Part part;

        public Part(MultipartBody.Part part) {
            this.part = part;
        }

        public static Part createFormData(String name, String value) {
            return new Part(MultipartBody.Part.createFormData(name, value));
        }
    }
}
