package security;

import java.security.GeneralSecurityException;

/**
 * Transforms byte arrays.
 */
public interface Transformer {
    /**
     * Transforms the given bytes.
     *
     * @param dataInput The input data to be transformed.
     * @param inputType The int argument passed along with the data.
     * @return A byte array containing the transformed data.
     * @throws GeneralSecurityException If the transformation fails.
     */
    byte[] transform(byte[] dataInput, int inputType) throws GeneralSecurityException;
}
