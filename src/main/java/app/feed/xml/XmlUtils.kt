/*
 * XPath helpers for parseFeed: each lookup runs its path against a DOM node and returns a string,
 * a node list or a date.
 */
package app.feed.xml

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.xml.xpath.XPathConstants
import javax.xml.xpath.XPathExpression
import javax.xml.xpath.XPathFactory
import org.w3c.dom.Document
import org.w3c.dom.Node
import org.w3c.dom.NodeList

/**
 * A new factory is made and the path compiled on every call. Nothing is cached.
 */
fun compileXPath(xpath: String): XPathExpression = XPathFactory.newInstance().newXPath().compile(xpath)

/**
 * A new formatter is made per call, as SimpleDateFormat is not thread-safe; parsing with 'z' also
 * accepts +0000, so 2020-01-02T10:00:00.000+0000 gives 10:00 UTC.
 */
fun parseDate(item: Any, xpath: String): Date {
    val dateString = evaluateString(item, xpath)
    //yes, this is lower case 'kk', do not ask why
    val formatter = SimpleDateFormat("yyyy-MM-dd'T'kk:mm:ss.SSSz", Locale.getDefault())
    // Throws ParseException on text that doesn't match the pattern, including when the path
    // matched nothing.
    return formatter.parse(dateString)!!
}

fun Document.xpathNodeList(xpath: String): NodeList {
    val expr = compileXPath(xpath)
    // An unmatched path gives an empty NodeList, not null.
    return expr.evaluate(this, XPathConstants.NODESET) as NodeList
}

fun Document.xpathString(xpath: String): String = evaluateString(this, xpath)
fun Node.xpathString(xpath: String): String = evaluateString(this, xpath)

fun evaluateString(item: Any, xpath: String): String {
    val expr = compileXPath(xpath)
    // STRING yields the text of the first matched node, or an empty string when nothing matches.
    return expr.evaluate(item, XPathConstants.STRING) as String
}

fun parseNodeDate(node: Node, xpath: String): Date   = parseDate(node, xpath)
