// Stand-in for Google Mobile Ads' AdRequest (a_2 its builder, a the request it carries).
package v2

class d_2(val a: a_2) {
    class a_2
}
