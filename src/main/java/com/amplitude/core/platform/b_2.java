/*
 * Thread whose run passes its pipeline's c and then b fields to m_2.a_2.a with identical trailing
 * arguments, and only after both calls clears the pipeline's h flag.
 */
package com.amplitude.core.platform;

import kotlinx.coroutines.channels.m_2;

public final class b_2 extends Thread {
    public final c_2 c;

    public b_2(c_2 pipeline) {
        this.c = pipeline;
    }

    @Override
    public void run() {
        c_2 eventPipeline = this.c;
        m_2.a_2.a(eventPipeline.c, null, 1, null);
        m_2.a_2.a(eventPipeline.b, null, 1, null);
        eventPipeline.h = false;
    }
}
