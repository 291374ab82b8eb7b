/*
 * Final service type that adds only a public no-argument constructor to BaseHCEService.
 */
package com.quatalin.hce;

import unnamed.BaseHCEService;

public final class ReshenieHCEService extends BaseHCEService {

    public ReshenieHCEService() {
    }
}
