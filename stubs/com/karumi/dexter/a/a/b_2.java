package com.karumi.dexter.a.a;

import com.karumi.dexter.a.e;
import com.karumi.dexter.i;
import com.karumi.dexter.k;

import java.util.List;

/**
 * Stand-in for Dexter's listener for several permissions.
 */
public interface b_2 {
    /** Called with the report once the permissions are checked. */
    void a(i report);

    /** Called when a rationale should be shown before asking. */
    void a(List<e> permissions, k token);
}
