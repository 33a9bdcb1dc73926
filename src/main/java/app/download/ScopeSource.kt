package app.download

/** The source of NestedScrollCoordinator's coroutine scope (NestedScrollDispatcher's calculateNestedScrollScope). */
interface ScopeSource
