/*
 * A sound category; its name is passed on to the category detail screen.
 */
package model

data class Category(val name: String, val image: String)
