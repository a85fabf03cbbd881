/* Stand-in for the MSA OAID SDK's listener (the SDK is not served here). */
package com.bun.supplier;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
