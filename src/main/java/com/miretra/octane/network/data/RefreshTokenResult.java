package com.miretra.octane.network.data;

/**
 * Has no fields, so Gson maps any response body to an empty object.
 */
public class RefreshTokenResult {
}
