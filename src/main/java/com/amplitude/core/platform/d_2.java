/*
 * Plugin extension adding flush and four methods, each returning an event of its argument's type.
 */
package com.amplitude.core.platform;

public interface d_2 extends Plugin {

    void flush();

    y1.a_2 e(y1.a_2 event);

    y1.c_2 c(y1.c_2 event);

    y1.f_2 d(y1.f_2 event);

    y1.b_2 h(y1.b_2 event);
}
