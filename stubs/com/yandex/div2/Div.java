// Stand-in for DivKit's com.yandex.div2.Div (com.yandex.div:div is not served); no members are reached.
package com.yandex.div2;

public abstract class Div {
}
