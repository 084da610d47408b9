package app.binding;

/**
 * Functional interface for resolving a symbol key within a symbol table.
 */
public interface SymbolResolver {
    /**
     * Resolves a symbol key using the given table.
     *
     * @param table the symbol table to use for resolution
     * @return the resolved symbol key
     */
    SymbolTable.SymbolKey resolveSymbol(SymbolTable table);
}
